package com.garlevan.meiyue.activity.order;

/* tip selection state:
 * rank3
 * rank5
 * zero
 */
public class RatingState {
	/**
	 * Fixed amounts of the first two tip buttons. bindOrderData compares stored tips against them
	 * exactly.
	 */
	public static final double RANK3_SCORE = 3.00;
	public static final double RANK5_SCORE = 5.00;
	public final static double ZERO_SCORE = 0.00;
	/**
	 * Smallest accepted total when any tip option is chosen.
	 */
	public final static double MIN_AMOUNT = 0.01;

	private boolean rank3Selected;
	private boolean rank5Selected;
	private boolean zeroSelected;
	private boolean held;
	private boolean appointed;

	private double score;

	public RatingState() {
		rank3Selected = rank5Selected = zeroSelected = held = appointed = false;
		score = ZERO_SCORE;// tip amount
	}

	public boolean hasRating() {
		return (rank3Selected || rank5Selected || zeroSelected);
	}

	public boolean isRank3() {
		return rank3Selected;
	}

	public boolean isRank5() {
		return rank5Selected;
	}

	public boolean isHeld() {
		return held;
	}

	public boolean isZeroRating() {
		return zeroSelected;
	}

	public boolean isAppointed() {
		return appointed;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setAppointed(boolean appointed) {
		this.appointed = appointed;
	}

	/**
	 * The "other" option. Selecting it resets the score to 0 until validateInput parses the typed
	 * amount. Deselecting leaves the score unchanged.
	 */
	public void setZeroRating(boolean select) {
		zeroSelected = select;
		if (select == true) {
			score = ZERO_SCORE;
			rank3Selected = false;
			rank5Selected = false;
		}
	}

	/**
	 * Selecting clears the other two choices. Deselecting zeroes the score only if rank3 was the
	 * current choice; e.g. setRank3(false) while rank5 is chosen keeps 5.00.
	 */
	public void setRank3(boolean select) {
		if (select == true) {
			score = RANK3_SCORE;
			rank5Selected = false;
			zeroSelected = false;
		}

		if (select == false && rank3Selected == true)
			score = 0.00;

		rank3Selected = select;
	}

	/**
	 * Mirror of setRank3 for the 5.00 amount.
	 */
	public void setRank5(boolean select) {
		if (select == true) {
			score = RANK5_SCORE;
			rank3Selected = false;
			zeroSelected = false;
		}

		if (select == false && rank5Selected == true)
			score = 0.00;

		rank5Selected = select;
	}
}
