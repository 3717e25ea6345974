/*
 * Groups every Article constant into one of four categories, following the sections in Article:
 * ten training, ten test, eleven vitamin and four disease articles, with each article listed
 * exactly once. getArticles returns them in constructor argument order.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.util.Arrays;
import java.util.List;

public enum ArticleCategory {

    TRAINING(Article.SPASM_OF_ACCOMMODATION, Article.STIMULATION,
            Article.DRY_EYE, Article.EYE_RELAXATION, Article.MORNING, Article.ALL_DAY,
            Article.EVENING, Article.EYE_MUSCLES, Article.LAZY_EYE, Article.BREATHING),
    TEST(Article.VISUAL_ACUITY, Article.ACCOMMODATION,
            Article.DRY_EYES_QUIZ, Article.ASTIGMATISM, Article.DUOCHROME_ACUITY,
            Article.CONTRAST_SENSITIVITY, Article.CENTRAL_VISION, Article.GLASSES_CHECKER,
            Article.COLOR_BLINDNESS, Article.COLOR_ARRANGEMENT),
    VITAMIN(Article.VITAMIN_A, Article.VITAMIN_B6_B12, Article.VITAMIN_E, Article.VITAMIN_D,
            Article.LUTEIN_AND_ZEAXANTINE, Article.OMEGA_3, Article.VITAMIN_C, Article.VITAMIN_P,
            Article.VITAMIN_Z, Article.VITAMIN_F, Article.VITAMIN_CA),
    DISEASE(Article.MYOPIA, Article.CATARACT, Article.DRY_EYE_DISEASE,
            Article.MACULAR_DEGENERATION);

    private List<Article> articles;

    private ArticleCategory(Article... articles) {
        // Arrays.asList wraps the varargs array in a fixed-size list, so calling add or remove on
        // the list from getArticles throws UnsupportedOperationException.
        this.articles = Arrays.asList(articles);
    }

    public List<Article> getArticles() {
        return articles;
    }
}
