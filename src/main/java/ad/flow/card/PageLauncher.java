package ad.flow.card;

// PLACEHOLDER: owned by issue 4
public class PageLauncher extends android.app.Activity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void launch(android.app.Activity activity, app.core.module.request.launch.PageRequest request) {
            activity.startActivityForResult(new android.content.Intent(activity, PageLauncher.class)
                    .putExtra("url", request.entries.get(0).url), request.requestCode);
        }
    }
}
