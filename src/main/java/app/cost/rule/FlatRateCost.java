/*
 * All cost is variable: the per-card price from InputData times the customer count, so total
 * equals variable and fixed is always zero.
 */
package app.cost.rule;

import app.revenue.model.InputData;

public final class FlatRateCost implements CostRule {

	@Override
	public double total(InputData data) {
		return variable(data);
	}


	@Override
	public double variable(InputData data) {
		double totalCustomers = data.totalCustomers;
		// Example: pricePerCard() of 5.0 with 200 customers gives 1000.0; fixed stays zero.
		return data.pricePerCard() * totalCustomers;
	}


	@Override
	public double fixed(InputData data) {
		return 0.0;
	}

}
