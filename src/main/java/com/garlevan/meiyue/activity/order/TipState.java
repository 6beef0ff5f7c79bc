package com.garlevan.meiyue.activity.order;

/* tip selection state:
 * three
 * five
 * other
 */
public class TipState {
	/**
	 * Fixed amounts of the first two tip buttons. bindOrderData compares stored tips against them
	 * exactly.
	 */
	public static final double TIP_THREE_AMOUNT = 3.00;
	public static final double TIP_FIVE_AMOUNT = 5.00;
	public final static double ZERO_AMOUNT = 0.00;
	/**
	 * Smallest accepted total when any tip option is chosen.
	 */
	public final static double MIN_AMOUNT = 0.01;

	private boolean threeSelected;
	private boolean fiveSelected;
	private boolean otherSelected;
	private boolean held;
	private boolean appointed;

	private double amount;

	public TipState() {
		threeSelected = fiveSelected = otherSelected = held = appointed = false;
		amount = ZERO_AMOUNT;// tip amount
	}

	public boolean hasTip() {
		return (threeSelected || fiveSelected || otherSelected);
	}

	public boolean isTipThree() {
		return threeSelected;
	}

	public boolean isTipFive() {
		return fiveSelected;
	}

	public boolean isHeld() {
		return held;
	}

	public boolean isTipOther() {
		return otherSelected;
	}

	public boolean isAppointed() {
		return appointed;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setAppointed(boolean appointed) {
		this.appointed = appointed;
	}

	/**
	 * The "other" option. Selecting it resets the amount to 0 until validateInput parses the typed
	 * amount. Deselecting leaves the amount unchanged.
	 */
	public void setTipOther(boolean select) {
		otherSelected = select;
		if (select == true) {
			amount = ZERO_AMOUNT;
			threeSelected = false;
			fiveSelected = false;
		}
	}

	/**
	 * Selecting clears the other two choices. Deselecting zeroes the amount only if three was the
	 * current choice; e.g. setTipThree(false) while five is chosen keeps 5.00.
	 */
	public void setTipThree(boolean select) {
		if (select == true) {
			amount = TIP_THREE_AMOUNT;
			fiveSelected = false;
			otherSelected = false;
		}

		if (select == false && threeSelected == true)
			amount = ZERO_AMOUNT;

		threeSelected = select;
	}

	/**
	 * Mirror of setTipThree for the 5.00 amount.
	 */
	public void setTipFive(boolean select) {
		if (select == true) {
			amount = TIP_FIVE_AMOUNT;
			threeSelected = false;
			otherSelected = false;
		}

		if (select == false && fiveSelected == true)
			amount = ZERO_AMOUNT;

		fiveSelected = select;
	}
}
