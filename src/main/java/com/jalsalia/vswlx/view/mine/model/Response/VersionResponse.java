/*
 * A plain holder of the version check's data object, read field by field.
 */
package com.jalsalia.vswlx.view.mine.model.Response;

import java.util.List;

/**
 * The newest version: upgrade 1 means forced, features one line each, url of the package.
 */
public class VersionResponse {
    public int upgrade;
    public String version;
    public List<String> features;
    public String url;
}
