/*
 * Plain stand-in for the EJS library's link to an outside program: none is linked here.
 */
package org.colos.ejs.library.external;

public interface ExternalApp {
}
