/*
 * Plain holder of four public string fields, with no logic of its own.
 */
package com.norriria.usrcck.plugin;

/**
 * The "plugin" object of bst_params.json.
 */
public class SDKParams {
  public String tag;
  public String appId;
  public String appName;
  public String appKey;
}
