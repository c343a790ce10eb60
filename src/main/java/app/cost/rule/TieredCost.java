/*
 * Total adds 1000.0 per entity per month to 25000.0 per entity, which months do not scale; 2
 * entities over 12 months give 24000.0 + 50000.0 = 74000.0.
 */
package app.cost.rule;

import app.revenue.model.InputData;

public final class TieredCost implements CostRule {

	@Override
	public double total(InputData data) {
		return data.numberOfLegalEntities * 1000.0 * data.months + variable(data);
	}


	@Override
	public double variable(InputData data) {
		return data.numberOfLegalEntities * 25000.0;
	}


	@Override
	public double fixed(InputData data) {
		return data.numberOfLegalEntities * 1000.0;
	}
}
