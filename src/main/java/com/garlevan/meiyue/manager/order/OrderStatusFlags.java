/*
 * Derives four boolean flags from a two-letter order status code once, in the constructor, and
 * they are fixed afterwards. The groups overlap: CP sets both completed and closed, PY sets both
 * in-progress and paid, and a code not listed leaves all four false.
 */
package com.garlevan.meiyue.manager.order;

public class OrderStatusFlags {
	private boolean isClosed;
	private boolean isInProgress;
	private boolean isCompleted;
	private boolean isPaid;

	public OrderStatusFlags(String status) {
		classifyStatus(status);
	}

	private void classifyStatus(String status) {
		// Every flag is reset first, and each test below only sets flags to true. A null status
		// throws NullPointerException at the first equals call.
		isCompleted = false;
		isInProgress = false;
		isClosed = false;
		isPaid = false;
		
		if (status.equals(OrderManager.STATUS_COMPLETED)) {
			isCompleted = true;
		}

		if (status.equals(OrderManager.STATUS_COMPLETED)
				|| status.equals(OrderManager.STATUS_EXPIRED)
				|| status.equals(OrderManager.STATUS_CANCELLED)
				|| status.equals(OrderManager.STATUS_REJECTED)
				|| status.equals(OrderManager.STATUS_CLOSED)) {
			isClosed = true;
		}

		if (status.equals(OrderManager.STATUS_PENDING_PAYMENT)
				|| status.equals(OrderManager.STATUS_CONFIRMED)
				|| status.equals(OrderManager.STATUS_PAID)
				|| status.equals(OrderManager.STATUS_HALF_PAID)) {
			isInProgress = true;
		}

		if (status.equals(OrderManager.STATUS_PAID)) {
			isPaid = true;
		}
	}

	public boolean isCompleted() {
		return isCompleted;
	}

	public boolean isInProgress() {
		return isInProgress;
	}

	public boolean isClosed() {
		return isClosed;
	}

	public boolean isPaid() {
		return isPaid;
	}
}
