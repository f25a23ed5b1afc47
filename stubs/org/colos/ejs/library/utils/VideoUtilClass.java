/*
 * Plain stand-in for the EJS library's video capture tool, which is not rebuilt: nothing calls into it.
 */
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
