// Stand-in for the game's button: a label, a position and what pressing it does.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public final Component message;
    public int x, y;
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    public void press() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Button button;

        private Builder(Button button) {
            this.button = button;
        }

        /**
         * Width and height are ignored here, unlike the game's builder, which gives the button
         * that size.
         */
        public Builder m_252987_(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            return this;
        }

        public Button m_253136_() {
            return button;
        }
    }
}
