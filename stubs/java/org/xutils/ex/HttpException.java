// Stand-in for xUtils3's org.xutils.ex.HttpException (not served by any registry): a response
// whose status is not 2xx.
package org.xutils.ex;

import java.io.IOException;

/**
 * Lacks getCode and getResult, which xUtils's HttpException has.
 */
public class HttpException extends IOException {

    private final int code;
    private final String result;

    public HttpException(int code, String detailMessage, String result) {
        super(detailMessage);
        this.code = code;
        this.result = result;
    }

    @Override
    public String toString() {
        return "errorCode: " + code + ", msg: " + getMessage() + ", result: " + result;
    }
}
