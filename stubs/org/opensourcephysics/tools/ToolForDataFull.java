/*
 * Plain stand-in for the Open Source Physics full data analysis tool, which is another program and
 * is not rebuilt.
 */
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData {
}
