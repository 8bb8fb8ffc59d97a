/*
 * Holds two static Boolean flags, both false at start, for subclasses.
 */
package nordemex.Book;

public abstract class PurchaseStatus {

    protected static Boolean adsDisabled = false;
    protected static Boolean purchased = false;
}
