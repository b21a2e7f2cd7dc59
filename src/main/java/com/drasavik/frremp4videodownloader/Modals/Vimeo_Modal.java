/*
 * Maps a Vimeo player config onto nested static classes, one per JSON object level. The fields
 * have only getters and there are no constructors with arguments. Any level missing from the JSON
 * stays null, so callers check request, files and progressive before walking down.
 */
package com.drasavik.frremp4videodownloader.Modals;

import java.util.List;

/**
 * The parts of a Vimeo player config that are read: {"request":{"files":{"progressive":[{"quality",
 * "url"}]}}, "video":{"title"}}.
 */
public class Vimeo_Modal {

    private RequestBean request;

    private VideoBean video;

    public RequestBean getRequest() {
        return request;
    }

    public VideoBean getVideo() {
        return video;
    }

    public static class RequestBean {

        private FilesBean files;

        public FilesBean getFiles() {
            return files;
        }

        public static class FilesBean {

            /**
             * One entry per progressive quality, each pairing a quality label with its url.
             */
            private List<ProgressiveBean> progressive;

            public List<ProgressiveBean> getProgressive() {
                return progressive;
            }

            public static class ProgressiveBean {

                private String quality;

                private String url;

                public String getQuality() {
                    return quality;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }

    public static class VideoBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
