/*
 * Shared static comparators that order applications, products, categories, manuals and resellers
 * by one string field each, for sorting lists.
 */
package mechanism;

import java.util.Comparator;

import vo.Application;
import vo.Category;
import vo.ManualList;
import vo.Product;
import vo.Reseller;

public class Comparators {
	
	public static Comparator<Application> APPLICATIONNAME =  new Comparator<Application>() {
		@Override
		public int compare(Application app1, Application app2) {
			// compareTo orders by UTF-16 code, so case matters: "Zeta" sorts before "alpha"
			// because 'Z' is 90 and 'a' is 97; a null name on either side throws
			// NullPointerException.
			return app1.getName().compareTo(app2.getName());
		}
	};
	
	public static Comparator<Product> PRODUCTNAME =  new Comparator<Product>() {
		@Override
		public int compare(Product prod1, Product prod2) {
			// The only case-insensitive one here: "alpha" and "Alpha" compare equal and keep their
			// list order under a stable sort such as Collections.sort.
			return prod1.getName().compareToIgnoreCase(prod2.getName());
		}
	};

	public static Comparator<Category> CATEGORYNAME =  new Comparator<Category>() {
		@Override
		public int compare(Category cat1, Category cat2) {
			return cat1.getName().compareTo(cat2.getName());
		}
	};

	public static Comparator<ManualList> MANUALSNAME =  new Comparator<ManualList>() {
		@Override
		public int compare(ManualList manual1, ManualList manual2) {
			return manual1.getName().compareTo(manual2.getName());
		}
	};

	public static Comparator<Reseller> RESELLERTRADE =  new Comparator<Reseller>() {
		@Override
		public int compare(Reseller rlsr1, Reseller rlsr2) {
			// Each reseller comparator picks one field, so re-sorting by city keeps the earlier
			// trade order only among equal cities.
			return rlsr1.getTrade().compareTo(rlsr2.getTrade());
		}
	};

	public static Comparator<Reseller> RESELLERCITY =  new Comparator<Reseller>() {
		@Override
		public int compare(Reseller rlsr1, Reseller rlsr2) {
			return rlsr1.getCity().compareTo(rlsr2.getCity());
		}
	};

	public static Comparator<Reseller> RESELLERSTATE =  new Comparator<Reseller>() {
		@Override
		public int compare(Reseller rlsr1, Reseller rlsr2) {
			return rlsr1.getState().compareTo(rlsr2.getState());
		}
	};

	public static Comparator<Reseller> RESELLERCOUNTRY =  new Comparator<Reseller>() {
		@Override
		public int compare(Reseller rlsr1, Reseller rlsr2) {
			return rlsr1.getCountry().compareTo(rlsr2.getCountry());
		}
	};
}
