// Stand-in for kjframe's HttpConfig: the settings a request carries; none are read.
package org.kymjs.kjframe.http;

public class HttpConfig {
}
