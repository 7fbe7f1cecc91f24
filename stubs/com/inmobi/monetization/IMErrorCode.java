// Stand-in for the banner SDK's com.inmobi.monetization.IMErrorCode: why a banner request failed.
package com.inmobi.monetization;

public enum IMErrorCode {
}
