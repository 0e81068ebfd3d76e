package com.lanvovo.dashi.live.room.bazi.model;

import java.io.Serializable;

/**
 * The character analysis (性格分析) of a bazi chart as the server gives it: the traits, the real
 * self, how others see the person, and their strengths. Field names follow the server's keys.
 */
public class BaziDetailModel implements Serializable {

    private XingGeFenXi xing_ge_fen_xi;

    public XingGeFenXi getXing_ge_fen_xi() {
        return xing_ge_fen_xi;
    }

    public static class XingGeFenXi implements Serializable {
        private Section xing_ge_fen_xi;
        private Section zhen_shi_de_nin;
        private Section bie_ren_yin_xiang;
        private Section wo_de_you_shi;

        public Section getXing_ge_fen_xi() {
            return xing_ge_fen_xi;
        }

        public Section getZhen_shi_de_nin() {
            return zhen_shi_de_nin;
        }

        public Section getBie_ren_yin_xiang() {
            return bie_ren_yin_xiang;
        }

        public Section getWo_de_you_shi() {
            return wo_de_you_shi;
        }
    }

    /**
     * One section of the analysis: its title and its texts.
     */
    public static class Section implements Serializable {
        private String biao_ti;
        private String fen_xi;
        private String biao_xian;
        private String jian_yi;
        private String kan_fa;
        private String you_shi;

        public String getBiao_ti() {
            return biao_ti;
        }

        public String getFen_xi() {
            return fen_xi;
        }

        public String getBiao_xian() {
            return biao_xian;
        }

        public String getJian_yi() {
            return jian_yi;
        }

        public String getKan_fa() {
            return kan_fa;
        }

        public String getYou_shi() {
            return you_shi;
        }
    }
}
