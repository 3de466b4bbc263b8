/*
 * An empty class with no fields or methods; nothing here runs.
 */
package de.PRIRATEC.ANC.fix;

public class killaura { 
}
