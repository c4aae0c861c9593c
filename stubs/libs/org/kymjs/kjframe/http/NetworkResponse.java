// Stand-in for kjframe's NetworkResponse: body bytes and headers of one HTTP answer.
package org.kymjs.kjframe.http;

import java.util.Map;

public class NetworkResponse {

    public byte[] data;
    public Map<String, String> headers;
}
