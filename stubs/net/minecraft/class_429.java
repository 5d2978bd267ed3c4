// Stand-in for Minecraft's OptionsScreen: the game's options, with its row of setting buttons.
package net.minecraft;

/**
 * Here Video Settings and Controls do nothing; in the game they open their own screens.
 */
public class class_429 extends class_437 {
    private final class_437 parent;

    public class_429(class_437 parent) {
        super(class_2561.method_43470("Options"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int cx = field_22789 / 2;
        method_37063(class_4185.method_46430(class_2561.method_43470("Video Settings..."), b -> {}).method_46434(cx - 155, 48, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Controls..."), b -> {}).method_46434(cx + 5, 48, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419()).method_46434(cx - 100, field_22790 - 27, 200, 20).method_46431());
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }
}
