// Stand-in for kjframe's HttpConfig: the settings a request carries; here only how long a
// fetched response counts as fresh.
package org.kymjs.kjframe.http;

public class HttpConfig {

    public long cacheTimeMillis = 5 * 60 * 1000L;
}
