package com.kf.universal.pay.onecar.view.listener

/** Listens to the cashier's pay-method rows; the sign-guide listener extends it. */
interface OnPayMethodClickListener
