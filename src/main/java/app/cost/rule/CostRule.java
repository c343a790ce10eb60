/*
 * Computes total, variable and fixed cost figures from InputData fields.
 */
package app.cost.rule;

import app.revenue.model.InputData;

public interface CostRule {

	double total(InputData data);

	double variable(InputData data);

	double fixed(InputData data);

}
