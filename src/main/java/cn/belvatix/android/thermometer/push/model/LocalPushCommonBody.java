/*
 * Adds one field to the shared push body, recording which kind of push content this local push
 * carries, through a plain getter and setter.
 */
package cn.belvatix.android.thermometer.push.model;

import cn.belvatix.be.model.PushContents;
import cn.belvatix.be.model.push.PushCommonBody;

/**
 * Local push common body.
 */
public class LocalPushCommonBody extends PushCommonBody {
  private PushContents.Type contentType;

  public PushContents.Type getContentType() {
    return contentType;
  }

  public void setContentType(PushContents.Type contentType) {
    this.contentType = contentType;
  }
}
