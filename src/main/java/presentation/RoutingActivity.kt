/*
 * Shows the splash screen and keeps it up with a condition that is always true. It immediately
 * starts HomeActivity and finishes itself so it does not stay in the back stack.
 */
package presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.fenmevio.fgfinder.R

class RoutingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash screen library requires.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_routing)

        splashScreen.setKeepOnScreenCondition { true }

        startSomeNextActivity()
    }

    private fun startSomeNextActivity() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
