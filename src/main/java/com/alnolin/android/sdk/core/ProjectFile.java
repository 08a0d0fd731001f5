/*
 * Holds one file for a multipart upload: its name, MIME content type and raw bytes.
 * LegoHTTPPostMultipartHandler reads these when writing each file part. The byte array is stored
 * as given, not copied.
 */
package com.alnolin.android.sdk.core;

public class ProjectFile {
	private String contentType = "";
	private String filename = "";
	private byte[] fileData = null;

	public ProjectFile(String filename,  String contenttype, byte[] data){
		setContenttype(contenttype);
		setFilename(filename);
		setFiledata(data);
	}

	public String getContenttype() {
		return contentType;
	}

	public void setContenttype(String contenttype) {
		this.contentType = contenttype;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public byte[] getFiledata() {
		return fileData;
	}

	public void setFiledata(byte[] data) {
		this.fileData = data;
	}
}
