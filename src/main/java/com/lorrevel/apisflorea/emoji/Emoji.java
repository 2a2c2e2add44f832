package com.lorrevel.apisflorea.emoji;

/**
 * One emoji of the face panel; its content is the code written into the text, e.g. "[微笑]".
 */
public class Emoji {
    private final String content;

    public Emoji(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
