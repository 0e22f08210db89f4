package unnamed;

public interface BottomFragment {

    void addListener(BottomFragmentListener listener);

    int getCurrentPosition();

    void seekTo(int i);

    void setRepeatMode(int i);

    void stop();
}
