// Stand-in for kjframe's BitmapConfig: the image-loading settings handed to an ImageDisplayer.
// The app only passes it along, so it holds nothing.
package org.kymjs.kjframe.bitmap;

public class BitmapConfig {
}
