/*
 * Answers reseller lookups from the Reseller table for a country, state and city picker. getAll
 * loads every row, and the three list methods filter those rows in memory, drop empty values and
 * duplicates, then sort alphabetically. getByCountry and getByCity query the database directly and
 * order the results with Comparators.RESELLERTRADE.
 */
package business;

import android.content.Context;
import android.text.TextUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import persistence.dao.model.DaoSession;
import persistence.dao.model.DatabaseManager;
import persistence.dao.model.ResellerDao;

import vo.Reseller;

public class ResellerBO {

    /**
     * No filter and no ordering, so rows come back in database order.
     */
    public List<Reseller> getAll(Context context) {

        ResellerDao managerAccessObject = this.getResellerDatabaseAccessObject(context);
        QueryBuilder<Reseller> queryBuilder = managerAccessObject.queryBuilder();

        List<Reseller> resellers = queryBuilder.list();

        managerAccessObject.getDatabase().close();

        return resellers;
    }

    /**
     * contains keeps the first copy of each country, and TextUtils.isEmpty drops null and empty
     * values. For example, "Brazil", "", "Chile", "Brazil" give [Brazil, Chile].
     */
    public List<String> getAllCountries(Context context) {

        List<Reseller> resellers = this.getAll(context);
        List<String> countries = new ArrayList<>();

        for (Reseller reseller: resellers) {

            String currentCountry = reseller.getCountry();
            if ((!countries.contains(currentCountry)) && !TextUtils.isEmpty(currentCountry))
                countries.add(currentCountry);
        }

        Collections.sort(countries);
        return countries;
    }

    /**
     * A reseller counts only when its non-empty country equals the argument exactly, case
     * included. The non-empty state values are then deduplicated and sorted.
     */
    public List<String> getStatesFromCountry(Context context, String country) {

        List<Reseller> resellers = this.getAll(context);
        List<String> states = new ArrayList<>();

        for (Reseller reseller: resellers) {

            String currentState = reseller.getState();
            String currentCountry = reseller.getCountry();

            if ((!states.contains(currentState)) && !TextUtils.isEmpty(currentState) && !TextUtils.isEmpty(currentCountry) &&  currentCountry.equals(country))
                states.add(currentState);
        }

        Collections.sort(states);
        return states;
    }

    /**
     * Only the state is compared, not the country, so every reseller whose state equals the
     * argument adds its city.
     */
    public List<String> getCitiesFromState (Context context, String state) {

        List<Reseller> resellers = this.getAll(context);
        List<String> cities = new ArrayList<>();

        for (Reseller reseller: resellers) {

            String currentCity = reseller.getCity();
            String currentState = reseller.getState();

            if (!cities.contains(currentCity) && !TextUtils.isEmpty(currentCity) && !TextUtils.isEmpty(currentState) && currentState.equals(state))
                cities.add(currentCity);
        }

        Collections.sort(cities);
        return cities;
    }

    /**
     * Exact match on country, sorted with Comparators.RESELLERTRADE. The database is closed before
     * returning.
     */
    public List<Reseller> getByCountry(Context context, String country) {

        ResellerDao managerAccessObject = this.getResellerDatabaseAccessObject(context);

        QueryBuilder<Reseller> queryBuilder = managerAccessObject.queryBuilder();
        queryBuilder.where(ResellerDao.Properties.Country.eq(country));
        List<Reseller> results = queryBuilder.list();

        Collections.sort(results, mechanism.Comparators.RESELLERTRADE);
        managerAccessObject.getDatabase().close();

        return results;
    }

    /**
     * Exact city match, sorted by the same trade comparator as getByCountry, with the database
     * closed afterwards.
     */
    public List<Reseller> getByCity(Context context, String city) {

        ResellerDao managerAccessObject = this.getResellerDatabaseAccessObject(context);

        QueryBuilder<Reseller> queryBuilder = managerAccessObject.queryBuilder();
        queryBuilder.where(ResellerDao.Properties.City.eq(city));
        List<Reseller> results = queryBuilder.list();

        Collections.sort(results, mechanism.Comparators.RESELLERTRADE);
        managerAccessObject.getDatabase().close();

        return results;
    }

    /**
     * A new DatabaseManager and session are created per call.
     */
    private ResellerDao getResellerDatabaseAccessObject(Context context) {
        DatabaseManager fenmeVioDAO = new DatabaseManager();
        DaoSession daoSession = fenmeVioDAO.getReadableSession(context);
        return daoSession.getResellerDao();
    }

}
