// Stand-in for kjframe's KJHttp: the HTTP runner Core hands out. Nothing in the app runs a
// request through it, so it holds nothing.
package org.kymjs.kjframe.http;

public class KJHttp {
}
