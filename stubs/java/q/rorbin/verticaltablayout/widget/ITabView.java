/* Stand-in for the VerticalTabLayout library (q.rorbin.verticaltablayout), not served by any
 * registry: ITabView with the tab parts an adapter gives: TabTitle (text, size, selected and
 * normal colours, built with TabTitle.Builder), TabIcon and TabBadge (the app gives none). */
package q.rorbin.verticaltablayout.widget;

import android.graphics.Color;

public interface ITabView {

    class TabTitle {
        private final String content;
        private final int textSize;
        private final int selectedColor;
        private final int normalColor;

        private TabTitle(Builder builder) {
            content = builder.content;
            textSize = builder.textSize;
            selectedColor = builder.selectedColor;
            normalColor = builder.normalColor;
        }

        public String getContent() {
            return content;
        }

        /** In sp. */
        public int getTextSize() {
            return textSize;
        }

        public int getColor(boolean selected) {
            return selected ? selectedColor : normalColor;
        }

        public static class Builder {
            private String content = "";
            private int textSize = 16;
            private int selectedColor = 0xFFFF4081;
            private int normalColor = Color.GRAY;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextSize(int sp) {
                this.textSize = sp;
                return this;
            }

            public Builder setTextColor(int selectedColor, int normalColor) {
                this.selectedColor = selectedColor;
                this.normalColor = normalColor;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    class TabIcon {
    }

    class TabBadge {
    }
}
