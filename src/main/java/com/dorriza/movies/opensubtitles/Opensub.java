/*
 * Holds one search result: Gson fills the seven fields by their JSON keys, and
 * SubtitleSearchCallback builds filtered copies through the constructor for the results dialog.
 */
package com.dorriza.movies.opensubtitles;

import com.google.gson.annotations.SerializedName;

/**
 * One result of the OpenSubtitles search, as Gson reads it from the REST answer.
 */
public class Opensub {
    /**
     * The SerializedName values must match the JSON keys exactly; an absent key leaves the field
     * null.
     */
    @SerializedName("SubFileName")
    private String subFileName;
    @SerializedName("MovieReleaseName")
    private String movieReleaseName;
    @SerializedName("LanguageName")
    private String languageName;
    @SerializedName("ZipDownloadLink")
    private String zipDownloadLink;
    @SerializedName("SubFormat")
    private String subFormat;
    @SerializedName("SubHD")
    private String subHD;
    @SerializedName("SubEncoding")
    private String subEncoding;

    /**
     * Leaves subHD and subEncoding null; Gson does not call this constructor when it parses a
     * response.
     */
    public Opensub(String subFileName, String movieReleaseName, String languageName, String zipDownloadLink,
            String subFormat) {
        this.subFileName = subFileName;
        this.movieReleaseName = movieReleaseName;
        this.languageName = languageName;
        this.zipDownloadLink = zipDownloadLink;
        this.subFormat = subFormat;
    }

    public String getSubFileName() {
        return subFileName;
    }

    public String getMovieReleaseName() {
        return movieReleaseName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getZipDownloadLink() {
        return zipDownloadLink;
    }

    public String getSubFormat() {
        return subFormat;
    }

    /**
     * Compared with "1" in the ssa filter; null on constructor-built copies.
     */
    public String getSubHD() {
        return subHD;
    }

    public String getSubEncoding() {
        return subEncoding;
    }
}
