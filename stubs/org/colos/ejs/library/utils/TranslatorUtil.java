/*
 * Plain stand-in for the EJS library's translator: no translations ship, so the simulation's
 * translateString gives each key its default text.
 */
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
