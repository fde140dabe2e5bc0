package app.chart.render;

import androidx.lifecycle.Observer;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;

import layout.StitchLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One-shot observer: takes the first page list for the chart it was given and hands the renderer a
 * page list and a StitchLayout built from it.
 */
public class PagesObserver  implements Observer<List<ChartPage>> {
    public final ChartRenderer.ChartLoadObserver owner;public final Chart chart;

public PagesObserver(ChartRenderer.ChartLoadObserver owner, Chart chart) {
this.owner = owner;this.chart = chart;
        }

@Override
public void onChanged(List<ChartPage> pages)
        {
        ChartRenderer renderer = owner.renderer;
        // Removed before use, so later page emissions never replace the renderer's pages or
        // loader.
        owner.viewModel.getPages().removeObserver(this);
        renderer.pages = new CopyOnWriteArrayList<>(pages);
        renderer.pageLoader = new StitchLayout(chart, renderer.pages);
        }
        }
