package com.calteno.open.feeds.model.api.matcher;

import java.util.List;

import unnamed.CardRule;

/**
 * CardRule生成器，根据使用者需求生产CardRule
 */
public interface ICardRuleFactory {
    /**
     * 生成CardRules
     */
    List<CardRule> createCardRules();
}
