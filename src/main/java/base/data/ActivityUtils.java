/*
 * A mutable holder with one public field, null until assigned.
 */
package base.data;

/** What a presenter page is opened with: the name it shows as its title. */
public class ActivityUtils {
    public String name;
}
