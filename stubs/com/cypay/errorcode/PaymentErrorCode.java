// Stand-in for the CYPay billing SDK's error codes.
package com.cypay.errorcode;

public enum PaymentErrorCode {
	USER_CANCEL, NETWORK_ERROR, SMS_SEND_FAILED, UNKNOWN_ERROR
}
