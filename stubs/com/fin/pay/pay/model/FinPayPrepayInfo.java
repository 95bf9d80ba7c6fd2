// Stand-in for the maker's finance pay SDK (com.fin.pay.pay.model.FinPayPrepayInfo): the prepay answer
// of a finance pay; the cashier only passes it on.
package com.fin.pay.pay.model;

import java.io.Serializable;

public class FinPayPrepayInfo implements Serializable {
}
