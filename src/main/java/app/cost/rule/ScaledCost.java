/*
 * Charges 3500.0 per legal entity per month, all fixed; 2 entities over 12 months total 84000.0,
 * and variable is zero.
 */
package app.cost.rule;

import app.revenue.model.InputData;

public final class ScaledCost implements CostRule {

	@Override
	public double total(InputData data) {
		return data.numberOfLegalEntities * 3500.0 * data.months;
	}


	@Override
	public double variable(InputData data) {
		return 0.0;
	}


	@Override
	public double fixed(InputData data) {
		return data.numberOfLegalEntities * 3500.0;
	}

}
