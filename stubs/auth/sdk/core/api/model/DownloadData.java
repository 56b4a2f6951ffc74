// STAND-IN: the sign-in SDK (not served): the signed-in user.
package auth.sdk.core.api.model;

/** Stand-in for the sign-in SDK: the signed-in user it hands back. */
public class DownloadData {
    public String userId;

    public DownloadData(String userId) {
        this.userId = userId;
    }
}
