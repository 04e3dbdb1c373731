/*
 * Binds the reseller list built by MapListActivity to reseller_item rows, filling six text fields
 * from each Reseller and hiding any field whose text is empty. The adapter keeps the list
 * reference it is given, so the activity creates a new adapter whenever it builds a new list.
 */
package presentation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmevio.fgfinder.R;

import java.util.ArrayList;
import java.util.List;

import vo.Reseller;

public class ResellerListAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor's list, so the initial empty list is never read.
	 */
	private List<Reseller> mResellers = new ArrayList<Reseller>();

	private Context mContext;

	public ResellerListAdapter(List<Reseller> resellers, Context context) {
		mResellers = resellers;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mResellers.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only a missing one is inflated.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.reseller_item, null);
		}

		Reseller reseller = mResellers.get(position);

		TextView trade = (TextView) convertView
				.findViewById(R.id.txt_reseller_trade);
		TextView company = (TextView) convertView
				.findViewById(R.id.txt_reseller_company);
		TextView address = (TextView) convertView
				.findViewById(R.id.txt_reseller_address);
		TextView city = (TextView) convertView
				.findViewById(R.id.txt_reseller_city);
		TextView email = (TextView) convertView
				.findViewById(R.id.txt_reseller_email);
		TextView telephone = (TextView) convertView
				.findViewById(R.id.txt_reseller_telephone);

		// Each field is made visible again before its empty check, because a recycled row may
		// still hold GONE from the reseller it showed before; a null value leaves empty text and
		// hides the view.
		trade.setText(reseller.getTrade());
		trade.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(trade.getText())) {
			trade.setVisibility(View.GONE);
		}
		company.setText(reseller.getCompany());
		company.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(company.getText())) {
			company.setVisibility(View.GONE);
		}
		address.setText(reseller.getAddress());
		address.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(address.getText())) {
			address.setVisibility(View.GONE);
		}
		city.setText(reseller.getCity());
		city.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(city.getText())) {
			city.setVisibility(View.GONE);
		}
		email.setText(reseller.getEmail());
		email.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(email.getText())) {
			email.setVisibility(View.GONE);
		}
		telephone.setText(reseller.getPhone());
		telephone.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(telephone.getText())) {
			telephone.setVisibility(View.GONE);
		}

		return convertView;
	}
}
