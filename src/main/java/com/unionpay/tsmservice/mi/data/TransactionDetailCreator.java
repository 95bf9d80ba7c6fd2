/*
 * Parcelable.Creator rebuilding TransactionDetail objects through TransactionDetail's Parcel
 * constructor; untyped createFromParcel and newArray only forward to typed createDetail and
 * createDetailArray, whose array holds nulls.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class TransactionDetailCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		return createDetail(parcel);
	}

	public final Object[] newArray(int size) {
		return createDetailArray(size);
	}

	public final TransactionDetail createDetail(Parcel parcel) {
		return new TransactionDetail(parcel);
	}

	public final TransactionDetail[] createDetailArray(int size) {
		return new TransactionDetail[size];
	}
}
