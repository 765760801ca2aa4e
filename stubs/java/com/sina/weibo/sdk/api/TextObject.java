// Stand-in for the Weibo SDK's TextObject (no registry serves the SDK): the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
