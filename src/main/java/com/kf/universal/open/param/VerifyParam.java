/*
 * Plain serializable holder of a verification's inputs. The caller fills its public fields
 * directly and nothing checks them. Because it is Serializable, it can be put into a Bundle or
 * Intent extra.
 */
package com.kf.universal.open.param;

import java.io.Serializable;

/**
 * What a pay-channel verification is started with: the calling project, the user's token, the
 * product line, whether cash is supported and the estimated price.
 */
public class VerifyParam implements Serializable {
    public String projectName;
    public String token;
    public int productLine;
    public boolean isSupportCash;
    public int estimatePrice;
}
