package zenrelio.space.ch;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
