package p.p;

import rx.Subscription;

public final class a {
	// Shared subscription that always reports itself as unsubscribed.
	public static final a_2 a = new a_2();

	public static final class a_2 implements Subscription {
		@Override
		public boolean isUnsubscribed() {
			// Reporting true makes any holder treat this subscription as already finished.
			return true;
		}

		@Override
		public void unsubscribe() {
		}
	}
}
