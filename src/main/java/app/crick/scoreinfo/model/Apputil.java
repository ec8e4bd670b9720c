/*
 * Holds one public, non-final static base URL that any code may read or reassign.
 */
package app.crick.scoreinfo.model;

public class Apputil {
 public static String appurl="http://cricketscores.example/";
}
