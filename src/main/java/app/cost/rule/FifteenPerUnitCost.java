/*
 * Charges 15.0 per customer, all variable; 200 customers give 3000.0 total and variable, with
 * fixed zero.
 */
package app.cost.rule;

import app.revenue.model.InputData;

public final class FifteenPerUnitCost implements CostRule {

	@Override
	public double total(InputData data) {
		return data.totalCustomers * 15.0;
	}


	@Override
	public double variable(InputData data) {
		return data.totalCustomers * 15.0;
	}


	@Override
	public double fixed(InputData data) {
		return 0.0;
	}

}
