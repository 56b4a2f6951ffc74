package app.ui;

/** Marks a service that opens the app's screens (see Router). */
public interface Navigator {
}
