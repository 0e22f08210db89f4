// Stand-in for the replica reader SDK's device description, the "host" section of its log events.
package unnamed;

public final class HostInfo {
    @JsonField("platform")
    public final String platform;
    @JsonField("os")
    public final BuildInfo os;
    @JsonField("manufacturer")
    public final String manufacturer;
    @JsonField("model")
    public final String model;
    @JsonField("screen")
    public final ScreenSize screen;

    public HostInfo(String platform, BuildInfo os, String manufacturer, String model, ScreenSize screen) {
        this.platform = platform;
        this.os = os;
        this.manufacturer = manufacturer;
        this.model = model;
        this.screen = screen;
    }

    /** Board and Android release of the device. */
    public static final class BuildInfo {
        @JsonField("board")
        public final String board;
        @JsonField("version")
        public final String version;

        public BuildInfo(String board, String version) {
            this.board = board;
            this.version = version;
        }
    }

    /** Screen size in pixels. */
    public static final class ScreenSize {
        @JsonField("width")
        public final int width;
        @JsonField("height")
        public final int height;

        public ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
