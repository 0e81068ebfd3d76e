/*
 * Describes a teacher's seniority as parsed from JSON with Gson: experience steps, partner
 * companies, past service cases, and the answer count as a String. Two lists map from snake_case
 * keys through SerializedName; experience and answers use their field names as keys. The nested
 * models have only getters, so Gson fills their fields by reflection. Any list missing from the
 * JSON stays null.
 */
package com.lanvovo.dashi.ucenter.service.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The teacher's seniority: experience, partner companies, service cases and answer count.
 */
public class TeacherSeniorityModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ExperienceModel> experience;
    /**
     * The key must match the JSON key exactly, spelling included, or this list will not be parsed.
     */
    @SerializedName("service_coperation_project")
    private List<ServiceCoperationProjectModel> serviceCoperationProject;
    @SerializedName("predict_examples")
    private List<PredictExamplesModel> predictExamples;
    /**
     * Kept as a String, so the count is neither parsed nor checked here.
     */
    private String answers;

    /**
     * No-argument constructor that Gson can use to create the object before it sets the fields.
     */
    public TeacherSeniorityModel() {
    }

    public List<ExperienceModel> getExperience() {
        return experience;
    }

    public void setExperience(List<ExperienceModel> experience) {
        this.experience = experience;
    }

    public List<ServiceCoperationProjectModel> getServiceCoperationProject() {
        return serviceCoperationProject;
    }

    public void setServiceCoperationProject(List<ServiceCoperationProjectModel> serviceCoperationProject) {
        this.serviceCoperationProject = serviceCoperationProject;
    }

    public List<PredictExamplesModel> getPredictExamples() {
        return predictExamples;
    }

    public void setPredictExamples(List<PredictExamplesModel> predictExamples) {
        this.predictExamples = predictExamples;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }


    /**
     * One step of the teacher's experience: title, text and pictures.
     */
    public static class ExperienceModel implements Serializable {

        private static final long serialVersionUID = 1L;

        private String title;
        private String content;
        private List<String> images;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }

    }
    /**
     * A company the teacher has worked with.
     */
    public static class ServiceCoperationProjectModel implements Serializable {

        private static final long serialVersionUID = 1L;

        private String name;
        private String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

    }
    /**
     * A past service case: its name, how long it took and what was done.
     */
    public static class PredictExamplesModel implements Serializable {

        private static final long serialVersionUID = 1L;

        private String name;
        /**
         * Maps the snake_case duration key; the duration itself stays free text.
         */
        @SerializedName("server_predict_duration")
        private String serverPredictDuration;
        private String description;

        public String getName() {
            return name;
        }

        public String getServerPredictDuration() {
            return serverPredictDuration;
        }

        public String getDescription() {
            return description;
        }

    }
}
